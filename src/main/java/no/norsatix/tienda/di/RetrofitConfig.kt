package no.norsatix.tienda.di

/**
 * Config to be used specifically for Retrofit.
 */
enum class RetrofitConfig {
    /**
     * Each constant selects a separate Retrofit setup.
     */
    Rest,

    Login,

    Sanity,

    Configurations
}
