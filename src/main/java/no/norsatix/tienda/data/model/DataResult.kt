/*
 * Models a data request's outcome as exactly one of three states: Success with a value, Error with
 * an optional exception, description and error body, or the shared Loading object. Success and
 * Error compare by their contents, so two separate results holding equal values are equal.
 * Building an Error writes a log line at once, which means every helper that copies an Error logs
 * it again.
 */
package no.norsatix.tienda.data.model

import timber.log.Timber

sealed class DataResult<out R> {
    class Success<out T>(val data: T) : DataResult<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }
    }

    /**
     * All three fields may be null; the log line then prints "null" for each missing part.
     */
    class Error(val exception: Throwable? = null, val description: String? = null, val errorBody: Any? = null) : DataResult<Nothing>() {
        init {
            Timber.e("${exception?.message}, $description , ${errorBody?.toString()}")
        }
        override fun toString(): String {
            return "Error(exception=$exception, description=$description, errorBody=$errorBody)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (exception != other.exception) return false
            if (description != other.description) return false
            if (errorBody != other.errorBody) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the three fields with the multiplier 31, counting null as 0, so the hash
            // agrees with equals.
            var result = exception?.hashCode() ?: 0
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (errorBody?.hashCode() ?: 0)
            return result
        }
    }

    object Loading : DataResult<Nothing>()

    /**
     * Returns null for Error and Loading, and also for a Success whose data is itself null.
     */
    fun getDataOrNull(): R? = (this as? Success)?.data

    /**
     * Read both as a property and through getDataOrNull by its callers; both give the same value.
     */
    @get:JvmName("dataOrNull")
    val dataOrNull: R?
        get() = getDataOrNull()

    override fun toString(): String {
        return when (this) {
            is Success<R> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
