package cn.sylarel.xinangou.lib.base.model.response;

public class SoundSetting {
    private boolean opportunity;
    private boolean visitor;
    private boolean fans;

    public boolean isOpportunity() { return opportunity; }

    public void setOpportunity(boolean opportunity) { this.opportunity = opportunity; }

    public boolean isVisitor() { return visitor; }

    public void setVisitor(boolean visitor) { this.visitor = visitor; }

    public boolean isFans() { return fans; }

    public void setFans(boolean fans) { this.fans = fans; }
}
