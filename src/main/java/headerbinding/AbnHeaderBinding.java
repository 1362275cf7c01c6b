/*
 * Holds the root and five child views of one summary header row in final fields, set once by the
 * constructor.
 */
package headerbinding;

import android.view.View;
import android.widget.LinearLayout;

/** The views of one ABN header row of the invoice summary (rv_cell_invoice_summary_header). */
public final class AbnHeaderBinding {
    public final LinearLayout root;
    /**
     * This field and the four after it are typed only as View, so callers can show, hide or lay
     * them out but must cast them to set text.
     */
    public final View layoutNotEnoughSpent;
    public final View layoutSpacer;
    public final View tvHeaderABNRefund;
    public final View tvHeaderABNTotal;
    public final View tvSummaryHeaderABN;

    public AbnHeaderBinding(LinearLayout root, View layoutNotEnoughSpent, View layoutSpacer,
                            View tvHeaderABNRefund, View tvHeaderABNTotal, View tvSummaryHeaderABN) {
        this.root = root;
        this.layoutNotEnoughSpent = layoutNotEnoughSpent;
        this.layoutSpacer = layoutSpacer;
        this.tvHeaderABNRefund = tvHeaderABNRefund;
        this.tvHeaderABNTotal = tvHeaderABNTotal;
        this.tvSummaryHeaderABN = tvSummaryHeaderABN;
    }
}
