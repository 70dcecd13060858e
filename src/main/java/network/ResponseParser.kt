/*
 * Converts the answer body with RetroConnectNew's dataConverter and assigns the result through
 * value. That is a synchronous set, which LiveData allows only on the main thread.
 */
package network

import androidx.lifecycle.MutableLiveData
import com.seldenor.model.api.RetroConnectNew
import retrofit2.Response

/** Converts the body of an answer to the given type and posts it to the LiveData that waits for it. */
object ResponseParser {
    fun <T> parse(connect: RetroConnectNew, response: Response<*>, type: Class<T>, target: MutableLiveData<T>) {
        target.value = connect.INSTANCE.dataConverter(response.body(), type)
    }
}
