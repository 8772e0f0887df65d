/*
 * One call hands the view the community it draws from.
 */
package com.pelbetra.base.views;

import com.pelbetra.base.models.Community;

/**
 * A view drawn in its community's accent colour.
 */
public interface AccentableView {

    void setCommunity(Community community);
}
