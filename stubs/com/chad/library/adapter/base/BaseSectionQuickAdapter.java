// Stand-in replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
// written from the project's callers: header entities (isHeader) use sectionHeadResId and are
// bound by convertHead; the others use layoutResId and are bound by convert.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Rows whose entity has isHeader set get view type SECTION_HEADER_VIEW, are inflated from
 * mSectionHeadResId and are bound by convertHead. Every other row gets view type 0 and is bound by
 * convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity<?>, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    public static final int SECTION_HEADER_VIEW = -0x444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int dataPosition) {
        return mData.get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int viewType) {
        return viewType == SECTION_HEADER_VIEW || super.isFixedViewType(viewType);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW
                ? createBaseViewHolder(parent, mSectionHeadResId)
                : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void onBindDefViewHolder(K holder, int viewType, T item) {
        if (viewType == SECTION_HEADER_VIEW) convertHead(holder, item);
        else convert(holder, item);
    }
}
