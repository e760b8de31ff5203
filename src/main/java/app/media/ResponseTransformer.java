/*
 * Contract for turning one Resource into another using the given encode options.
 */
package app.media;

import app.dispatch.Resource;

import options.EncodeOptions;

public interface ResponseTransformer {
    Resource transform(Resource resource, EncodeOptions encodeOptions);
}
