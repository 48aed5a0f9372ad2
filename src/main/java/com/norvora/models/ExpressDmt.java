package com.norvora.models;

/**
 * The Express DMT transfer reply: the same fields as a DMT transfer reply.
 */
public class ExpressDmt extends Dmt {
}
