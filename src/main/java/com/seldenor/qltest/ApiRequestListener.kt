/*
 * Callbacks for GraphQL answers and errors, where op is the key its request was enqueued with, so
 * one listener can tell several requests apart.
 */
package com.seldenor.qltest

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/** Receives, on the main thread, the answer of a GraphQL request enqueued with a key (GraphqlApiConnect). */
interface ApiRequestListener {
    fun <D : Operation.Data> onReceiveResult(op: Int, response: ApolloResponse<D>)

    fun onReceiveError(op: Int, response: Error)
}
