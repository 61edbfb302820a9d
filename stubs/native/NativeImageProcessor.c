/* Stand-in for the photo-filter library's native part: an empty shared library, built as
 * target/native/libNativeImageProcessor.so, so that System.loadLibrary("NativeImageProcessor")
 * succeeds. The filters themselves are plain Java in stubs/filters and stubs/processing. */
