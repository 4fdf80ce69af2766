/*
 * 替身 (stand-in): OAID 设备标识 SDK 的本地库 libmsaoaidsec 在 JVM 上不存在。
 * 这个空库只让 MyApplication 中未改动的 System.loadLibrary("msaoaidsec") 在 Robolectric 下成功;
 * 它不提供任何功能, OAID 由 stubs/com/bun/miitmdid 的替身回答 "不支持"。
 */
int msaoaidsec_stub(void) { return 0; }
