/*
 * An immutable triple of id, bank name and IFSC, exposed as public final fields.
 */
package com.mobile.androidapprecharge;

public class BankRecord {
    public final String id, bank, ifsc;

    public BankRecord(String id, String bank, String ifsc) {
        this.id = id;
        this.bank = bank;
        this.ifsc = ifsc;
    }
}
