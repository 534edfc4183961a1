/*
 * Builds the Gson and Retrofit used for HTTP calls: pick a Gson with provideGson, then pass it to
 * provideRetrofit.
 */
package app.ads.myads

import app.network.HttpClientFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkModule(): HttpClientFactory() {

     /**
      * The trailing Z in this pattern expects a numeric offset such as +0000.
      */
     fun provideGson(isDate: Boolean): Gson  {
        return  if(isDate){
            GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create()

        }else {
            GsonBuilder()
                .create()
        }
    }

    // provides retrofit
    fun provideRetrofit(
        baseUrl: String,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Retrofit tries converters in order, so scalars must precede Gson, which accepts any
        // type.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
