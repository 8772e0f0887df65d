/*
 * Builds a filter that matches a post whose id or parent id equals the given id.
 */
package com.pelbetra.base.utils.functions;

import com.pelbetra.base.models.Post;

import io.reactivex.functions.Predicate;

public class PostFunctions {
    private PostFunctions() {
    }

    public static Predicate<Post> withIdOrParentIdPredicate(String id) {
        // A null id throws when the filter is tested.
        return post -> id.equals(post.id) || id.equals(post.parentId);
    }
}
