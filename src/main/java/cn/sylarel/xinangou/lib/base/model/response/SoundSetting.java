/*
 * Gson model of the sound settings, three on/off switches that read false when absent.
 * AccountManager.refreshSoundSetting fetches them and keeps them only in memory, and the setters
 * change only this object.
 */
package cn.sylarel.xinangou.lib.base.model.response;

import com.google.gson.annotations.SerializedName;

public class SoundSetting {
    @SerializedName("opportunity")
    private boolean opportunity;
    @SerializedName("visitor")
    private boolean visitor;
    @SerializedName("fans")
    private boolean fans;

    public boolean isOpportunity() {
        return opportunity;
    }

    public void setOpportunity(boolean opportunity) {
        this.opportunity = opportunity;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }
}
