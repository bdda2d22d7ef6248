/*
 * Bean for a services_nurse_bill_detail row; nurseBillId links it to its bill, and
 * ServicesNurseBillDetailService sorts by billId.
 */
package com.nordatia.metadata.services.entity;

/** 保姆/护工账单明细实体。 */
public class ServicesNurseBillDetail {

    private Long billId;
    private Long nurseBillId;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getNurseBillId() {
        return nurseBillId;
    }

    public void setNurseBillId(Long nurseBillId) {
        this.nurseBillId = nurseBillId;
    }
}
