/*
 * Resolves hostnames for OkHttp with several attempts before giving up. The loop runs once per
 * entry in publicDnsServers, and each pass asks the platform resolver through
 * InetAddress.getAllByName. The first pass returns a plain lookup if it is non-empty, and every
 * pass then tries resolveAddresses, which puts IPv4 results ahead of IPv6. After the loop one more
 * platform lookup is made, and only if that also yields nothing does lookup throw
 * UnknownHostException.
 */
package app.network

import okhttp3.Dns
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

class FallbackDns : Dns {
    
    override fun lookup(hostname: String): List<InetAddress> {
        
        // Exceptions inside a pass are caught below so the next pass still runs; with four entries
        // there are at most four passes.
        for ((index, dnsServer) in publicDnsServers.withIndex()) {
            try {
                publicDnsServers.size
                
                if (index == 0) {
                    // An UnknownHostException here becomes an empty list, so the pass falls
                    // through to resolveAddresses instead of aborting.
                    val addresses = try {
                        InetAddress.getAllByName(hostname).toList()
                    } catch (e: UnknownHostException) {
                        e.message
                        emptyList()
                    }
                    
                    if (addresses.isNotEmpty()) {
                        addresses.size
                        logAddresses(addresses)
                        return addresses
                    }
                }

                val fallbackAddrs = resolveAddresses(hostname)
                if (fallbackAddrs.isNotEmpty()) {
                    fallbackAddrs.size
                    logAddresses(fallbackAddrs)
                    return fallbackAddrs
                }
                
            } catch (e: Exception) {
                e.message
            }
        }
        
        // This last attempt runs after all passes; its exceptions are also swallowed, so the
        // method always ends with its own UnknownHostException.
        try {
            val finalAddresses = InetAddress.getAllByName(hostname).toList()
            if (finalAddresses.isNotEmpty()) {
                finalAddresses.size
                logAddresses(finalAddresses)
                return finalAddresses
            }
        } catch (e: Exception) {
            e.message
        }
        
        // The message reports the entry count, which is 4 for the list below.
        val errorMsg = "Não foi possível resolver DNS para $hostname após tentar ${publicDnsServers.size} servidores"
        throw UnknownHostException(errorMsg)
    }
    
    private fun logAddresses(addresses: List<InetAddress>) {
        if (addresses.isEmpty()) return
        
        val ipv4Count = addresses.count { it is Inet4Address }
        val ipv6Count = addresses.count { it is Inet6Address }
        
        addresses.forEachIndexed { index, addr ->
            val isIpv4 = addr is Inet4Address
            addr.hostAddress
        }
    }
    
    companion object {
        private val publicDnsServers = listOf(
            "1.1.1.1",
            "1.0.0.1",
            "2606:4700:4700::1111",
            "2606:4700:4700::1001"
        )
        
        /**
         * Reorders the platform result so every Inet4Address comes before every Inet6Address,
         * keeping the relative order within each family. An unknown host yields an empty list,
         * while other exceptions propagate to the caller's catch.
         */
        private fun resolveAddresses(host: String): List<InetAddress> {
            return try {
                val addresses = InetAddress.getAllByName(host).toList()
                
                val ipv4 = addresses.filterIsInstance<Inet4Address>()
                val ipv6 = addresses.filterIsInstance<Inet6Address>()
                val all = ipv4 + ipv6
                
                all
            } catch (e: UnknownHostException) {
                e.message
                emptyList()
            }
        }
    }
}
