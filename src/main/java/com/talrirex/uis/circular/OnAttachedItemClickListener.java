package com.talrirex.uis.circular;

/**
 * Told when an attachment is tapped. AttachmentsListAdapter only holds one (never assigned); the
 * adapter shows its remove icon while one is set.
 */
public interface OnAttachedItemClickListener {
}
