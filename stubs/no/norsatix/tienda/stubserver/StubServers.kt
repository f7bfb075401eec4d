/*
 * Starts the stand-in servers (ShopServer for the shop backend, MessengerServer for the messenger
 * edge REST/websocket, forms, bulletins and native knowledge base) on localhost and prints their
 * base URLs; they run until the process is stopped.
 * Run: java -cp target/classes:$(cat target/cp.txt) no.norsatix.tienda.stubserver.StubServersKt
 */
package no.norsatix.tienda.stubserver

import com.belretec.messenger.stubserver.MessengerServer

fun main() {
    val shop = ShopServer()
    val messenger = MessengerServer()
    println("shop=" + shop.start())
    println("messenger=" + messenger.start())
    Runtime.getRuntime().addShutdownHook(Thread { shop.shutdown(); messenger.shutdown() })
    Thread.currentThread().join()
}
