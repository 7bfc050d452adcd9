/*
 * Builds one TagView per Tag in a wrapping FlowLayout and keeps at most one of them checked, by
 * child index. setTags rebuilds all children and numbers each tag's po by its list position. Both
 * the initial state and every click go through select, which checks the child whose index equals
 * po and unchecks the rest.
 */
package com.renrono.sigleshopping.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.FlowLayout;

import java.util.List;

/**
 * 单选标签: the tags in wrapping rows, one of them selected (the first after setTags). A tap
 * selects that tag and reports it to the OnTagClickListener.
 */
public class TagGroup extends FlowLayout {
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        int right = (int) getResources().getDimension(R.dimen.dimen_30px);
        int bottom = (int) getResources().getDimension(R.dimen.dimen_15px);
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            // po must equal the view's child index, because select compares child indexes against
            // it; passing a Tag again to a later setTags renumbers it.
            tag.po = i;
            final TagView tagView = new TagView(getContext(), tag.getTagText());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tag.po);
                    if (listener != null) {
                        listener.onTagClick(tagView, tag);
                    }
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.rightMargin = right;
            lp.bottomMargin = bottom;
            addView(tagView, lp);
        }
        // With an empty list there are no children, so nothing is selected; otherwise the first
        // tag is.
        select(0);
    }

    private void select(int po) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(i == po);
        }
    }
}
