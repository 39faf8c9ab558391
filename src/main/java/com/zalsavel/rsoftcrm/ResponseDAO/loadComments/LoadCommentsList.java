package com.zalsavel.rsoftcrm.ResponseDAO.loadComments;

import com.zalsavel.rsoftcrm.ResponseDAO.addcomments.CommentsModuleResponseSuccess;

/**
 * One comment of GetAllComments: the same entry as AddComments returns.
 */
public class LoadCommentsList extends CommentsModuleResponseSuccess {

}
