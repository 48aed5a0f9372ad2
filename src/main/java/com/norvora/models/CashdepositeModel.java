package com.norvora.models;

/**
 * The cash deposit reply: the same fields as a DMT transfer reply.
 */
public class CashdepositeModel extends Dmt {
}
