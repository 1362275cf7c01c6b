/*
 * Immutable: the ABN, the total spent and the estimated refund are fixed at construction.
 */
package summaryitems;

/** The totals of the invoices from one ABN. */
public final class AbnSummary {
    public final String abn;
    public final double totalSpent;
    /**
     * Already 0 when the group's eligible items total less than the minimum spend.
     */
    public final double estimatedRefund;

    public AbnSummary(String abn, double totalSpent, double estimatedRefund) {
        this.abn = abn;
        this.totalSpent = totalSpent;
        this.estimatedRefund = estimatedRefund;
    }
}
