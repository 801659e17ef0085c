package rasp

/** The kinds of event that the runtime-protection callback reports. */
enum class CallbackType {
    INITIAL,
    FILESYSTEM_SCANNING
}
