/*
 * Models one gif as nested image renditions and returns the URL of either its fixed-height or its
 * smaller fixed-height rendition.
 */
package com.dramelia.giphy;

class Gif {
    GiphyImage images;

    String getUrl() {
        return images.fixed_height.url;
    }

    String getUrlSmall() {
        return images.fixed_height_small.url;
    }

    static class GiphyImage {
        public Container fixed_height;
        public Container fixed_height_small;
    }

    static class Container {
        public String url;
        public int width;
        public int height;
    }
}
