/*
 * Fetches categories from the bare collection path or, with an id substituted into the path, one
 * category: an id of 12 requests v3.0/categories/12.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.Category
import retrofit2.http.GET
import retrofit2.http.Path

interface CategoryService {
    @GET("v3.0/categories")
    fun parentCategory(): Single<Category>

    @GET("v3.0/categories/{categ_id}")
    fun childCategory(@Path("categ_id") categoryId: Int): Single<Category>
}
