/*
 * Plain holder of a name, a code and an alpha string, with alpha the only field given a setter.
 */
package cn.sylarel.xinangou.app.account.international;

public class SortModel {
    private String name;
    private String code;
    private String alpha;

    public String getName() { return name; }

    public String getCode() { return code; }

    public String getAlpha() { return alpha; }

    public void setAlpha(String alpha) { this.alpha = alpha; }
}
