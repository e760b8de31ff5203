package provider

import android.net.Uri
import datastore.ClearableTable
import datastore.DatabaseTable

/** Content URIs of the tables served by the content provider of [authority]. */
class TableUriMapper(private val authority: String) {
    fun uriFor(table: DatabaseTable): Uri = uriFor(table.tableName())

    fun uriFor(table: ClearableTable): Uri = uriFor(table.name)

    private fun uriFor(tableName: String): Uri = Uri.parse("content://$authority/$tableName")
}
