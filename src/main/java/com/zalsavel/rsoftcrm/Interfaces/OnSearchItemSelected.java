package com.zalsavel.rsoftcrm.Interfaces;

import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;

/**
 * Callback for a picked search result; receives its list position and the picked entry.
 */
public interface OnSearchItemSelected {
    void onClick(int position, RelatedModuleList item);
}
