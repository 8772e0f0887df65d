/*
 * BaseGroupView is extended by the group chat, feed and member views, giving each of them the
 * onGroupLoaded callback.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.views.BaseView;

/**
 * Roles shared by the group screens.
 */
public interface GroupContract {

    interface BaseGroupView extends BaseView {
        void onGroupLoaded(Group group);
    }

}
