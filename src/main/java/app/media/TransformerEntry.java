/*
 * Fixed record pairing an input type and an output type with the ResponseTransformer that converts
 * between them.
 */
package app.media;

public final class TransformerEntry {

    public final Class inputType;

    public final Class outputType;
    public final ResponseTransformer transformer;

    public TransformerEntry(Class inputType, Class outputType, ResponseTransformer transformer) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transformer = transformer;
    }

}
