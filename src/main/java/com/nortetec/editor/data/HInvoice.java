/*
 * Plain data holder for invoice details: contact fields, company fields, type and linked order id.
 */
package com.nortetec.editor.data;

public class HInvoice {
    public String Email;
    public String PhoneNum;
    public String TrueName;
    public String CompanyName;
    public String CompanyNumber;
    public int Type;
    public String ProductOrderFormId;// 发票关联的订单号
}
