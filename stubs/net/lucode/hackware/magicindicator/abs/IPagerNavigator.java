// Stand-in replacement for MagicIndicator (net.lucode.hackware.magicindicator), written from the
// project's callers: what a MagicIndicator hands the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
