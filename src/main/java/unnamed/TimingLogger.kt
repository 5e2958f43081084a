package unnamed

object TimingLogger {
    
     @JvmField
     val LOG_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var lastTimeMillis: Long = 0
    private var callCount = 1

     // Builds a message with the time elapsed since the previous call; the message itself is not used.
     fun logTime(message: String) {
        val currentTimeMillis = System.currentTimeMillis()
        if (lastTimeMillis == 0L) {
            lastTimeMillis = currentTimeMillis
            val debugMessage = message + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            callCount++
            val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + callCount +
                    "," + message +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (currentTimeMillis - lastTimeMillis)
        }
        lastTimeMillis = currentTimeMillis
    }
}
