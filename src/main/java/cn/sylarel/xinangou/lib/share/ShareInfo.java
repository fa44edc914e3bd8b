/*
 * Serializable so that ShareBottomDialog can pass it through a Bundle with putSerializable; every
 * field starts null and is filled only through its setter.
 */
package cn.sylarel.xinangou.lib.share;

import java.io.Serializable;

/**
 * What a share carries: title, text, the link it points at and its image.
 */
public class ShareInfo implements Serializable {
    private String title;
    /**
     * The link appended after the text, both in the dialog's message and in the shared text.
     */
    private String titleUrl;
    private String text;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
