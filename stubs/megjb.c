/*
 * Stand-in for megjb, the native library of the billing SDK, which is outside code.
 * CmgameApplication loads it at start; it exports nothing, because no Java code here
 * calls into it.
 */
