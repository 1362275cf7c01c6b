/*
 * Turns a flat invoice list into rows of headers followed by invoices, then checks those rows for
 * a claimable refund. summarise first indexes the invoices by ABN. For each group it totals the
 * eligible items and writes a header, then appends every invoice of the group, eligible or not,
 * with its original index. hasClaimableRefund reads only the header rows, so it expects a list
 * that summarise built.
 */
package summaryitems;

import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.invoice.Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.AssetAndDateUtils;

/**
 * The app's invoice summary: summarise groups the invoices by ABN, each group a header with its
 * totals followed by its invoices; hasClaimableRefund tells whether a summary holds a claimable
 * refund.
 */
public final class InvoiceSummary {
    /** The least an ABN's eligible invoices must total before a refund is paid. */
    public static final double MINIMUM_SPEND = 300.0;
    /** The least refund that makes a claim. */
    public static final double MINIMUM_REFUND = 27.0;
    /** Goods type that also refunds the wine equalisation tax. */
    public static final String WINE_GOODS_TYPE = "N";

    /**
     * Groups the invoices by ABN in the order each ABN first appears. With a departure date, only
     * invoices bought within the eligible days before it count towards the totals. A group's
     * refund is the GST in its eligible items (one eleventh of each amount, plus 14.5% for wine),
     * or 0 when those items total less than MINIMUM_SPEND.
     */
    public static ArrayList<Object> summarise(String departureDate, List<Invoice> invoices) {
        // LinkedHashMap keeps ABNs in first-seen order. Indexes rather than invoices are stored,
        // so each row keeps its original position.
        Map<String, List<Integer>> byAbn = new LinkedHashMap<>();
        for (int i = 0; i < invoices.size(); i++) {
            byAbn.computeIfAbsent(invoices.get(i).getAbn(), abn -> new ArrayList<>()).add(i);
        }
        // A null, empty or blank departure date turns the date check off, so every invoice counts.
        boolean checkDates = departureDate != null && !departureDate.trim().isEmpty();
        ArrayList<Object> summary = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> group : byAbn.entrySet()) {
            double spent = 0.0;
            double gst = 0.0;
            for (int index : group.getValue()) {
                Invoice invoice = invoices.get(index);
                if (checkDates && !AssetAndDateUtils.isEligibleInvoiceDate(invoice.getInvoiceDate(), departureDate)) {
                    continue;
                }
                for (Item item : invoice.getItems()) {
                    spent += item.getAmountPaid();
                    // Worked example: an item paid 330 adds 30 GST, and if it is wine another
                    // 47.85, for 77.85 in all.
                    gst += item.getAmountPaid() / 11;
                    if (WINE_GOODS_TYPE.equals(item.getGoodsType().getCode())) {
                        gst += item.getAmountPaid() * 0.145;
                    }
                }
            }
            // Only eligible items count towards the total spent. Two items of 150 make 300, which
            // meets the minimum and keeps the refund, while 299.99 gives 0.
            double refund = spent >= MINIMUM_SPEND ? gst : 0.0;
            summary.add(new AbnHeaderItem(new AbnSummary(group.getKey(), spent, refund)));
            // Invoices skipped by the date check are still listed; they are only left out of the
            // totals.
            for (int index : group.getValue()) {
                summary.add(new InvoiceDetailsItem(invoices.get(index), index));
            }
        }
        return summary;
    }

    /** True when any ABN header of the summary refunds at least MINIMUM_REFUND. */
    public static boolean hasClaimableRefund(List<?> summary) {
        for (Object row : summary) {
            // A refund of exactly 27.0 counts; invoice rows are passed over, and an empty list
            // gives false.
            if (row instanceof AbnHeaderItem && ((AbnHeaderItem) row).summary.estimatedRefund >= MINIMUM_REFUND) {
                return true;
            }
        }
        return false;
    }
}
