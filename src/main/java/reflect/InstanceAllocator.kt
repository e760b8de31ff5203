package reflect

/** Makes an instance of a class without calling a constructor: Gson's allocator. */
typealias InstanceAllocator = com.google.gson.internal.UnsafeAllocator
