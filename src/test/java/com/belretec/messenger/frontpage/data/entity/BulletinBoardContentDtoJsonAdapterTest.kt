package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class BulletinBoardContentDtoJsonAdapterTest {

    @Test
    fun decodesBulletinBoardThroughMoshi() {
        val adapter = Moshi.Builder().build().adapter(BulletinBoardContentDto::class.java)
        val json = """{"other":true,"data":[{"id":"b1","order":2,"content":"<p>Hi</p>","title":"Welcome","contentType":"html","extra":{"x":1}}]}"""

        val dto = adapter.fromJson(json)!!

        assertEquals(
            BulletinBoardContentDto(listOf(BulletinBoardContentDto.BoardDataDto("b1", 2, "<p>Hi</p>", "Welcome", "html"))),
            dto,
        )
    }
}
