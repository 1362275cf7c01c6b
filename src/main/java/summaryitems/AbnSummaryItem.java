/*
 * Base for summary rows; each subclass returns one fixed view type.
 */
package summaryitems;

/** A row of the invoice summary: -1 an ABN header, -2 an invoice. */
public abstract class AbnSummaryItem {
    public abstract int getViewType();
}
