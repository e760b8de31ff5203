/*
 * Compile-time stand-ins for a library's pipeline and pipeline stage types, which
 * app.bridge.MultiHolder's type 1 only stores. The app never constructs type 1 (it builds
 * MultiHolder only as types 12, 14 and 27), and nothing implements these.
 */
package pipeline

interface Pipeline

interface PipelineStage
