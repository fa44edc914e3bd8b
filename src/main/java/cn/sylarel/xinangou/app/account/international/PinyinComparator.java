/*
 * Orders SortModel entries by their alpha string: "@" always sorts first, "#" always sorts last,
 * and all other values follow String.compareTo.
 */
package cn.sylarel.xinangou.app.account.international;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        // Equal alphas return 0 before the special checks, so two "@" entries or two "#" entries
        // tie.
        if (o1.getAlpha().equals(o2.getAlpha())) {
            return 0;
        } else if (o1.getAlpha().equals("@")
                || o2.getAlpha().equals("#")) {
            return -1;
        } else if (o1.getAlpha().equals("#")
                || o2.getAlpha().equals("@")) {
            return 1;
        } else {
            // Example: "B" against "A" gives a positive result from compareTo, while "A" against
            // "#" has already returned -1 above.
            return o1.getAlpha().compareTo(o2.getAlpha());
        }
    }
}
