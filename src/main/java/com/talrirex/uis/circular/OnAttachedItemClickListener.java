package com.talrirex.uis.circular;

/**
 * Listener type of an attachment row (AttachmentsListAdapter keeps one; while it is set the row shows
 * its remove icon).
 */
public interface OnAttachedItemClickListener {
}
