package com.norvora.models;

/**
 * ApiService names this type for a reply that no code reads, so it has no members.
 */
public class WalletTransferModel {
}
