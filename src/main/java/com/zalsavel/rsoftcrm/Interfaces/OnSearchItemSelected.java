package com.zalsavel.rsoftcrm.Interfaces;

import com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule.RelatedModuleList;

/**
 * Callback for a picked search result; receives the list position and the list it came from.
 */
public interface OnSearchItemSelected {
    void onClick(int position, RelatedModuleList list);
}
