/*
 * Response shape for the version request: an integer version and its description text.
 */
package com.gardedor.remote_unlock.network.model

data class VersionBean(
    val version: Int,
    val description: String
)
