// Stand-in replacement for MagicIndicator (net.lucode.hackware.magicindicator), written from the
// project's callers: where one title sits inside the navigator, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int horizontalCenter() {
        return (left + right) / 2;
    }
}
