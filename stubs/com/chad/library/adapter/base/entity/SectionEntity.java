// Stand-in replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
// written from the project's callers: a row of a BaseSectionQuickAdapter, either a section header
// (isHeader, header) or a content row wrapping t.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public class SectionEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
