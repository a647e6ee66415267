/*
 * Runs the testing Implicits helpers against a small Finch API: withJson builds JSON request
 * inputs, expectSuccess yields the decoded output value and throws otherwise, and expectFailure
 * throws when the output succeeded.
 */
package io.torbelix.nozzle.testing

import java.nio.charset.StandardCharsets.ISO_8859_1

import com.twitter.io.Buf
import io.finch._
import io.torbelix.nozzle.testing.Implicits._
import org.junit.Assert._
import org.junit.Test

class ImplicitsTest {
  /**
   * Encodes an Int as its decimal text, so withJson(21) produces the body "21".
   */
  implicit val encodeInt = Encode.json[Int]((i, _) => Buf.Utf8(i.toString))
  /**
   * A body of "0" gives BadRequest, the failure case; any other number is doubled, so 21 returns
   * 42.
   */
  val api = post("twice" :: stringBody) { s: String => if (s == "0") BadRequest(new Exception("zero")) else Ok(s.toInt * 2) } :+: get("name") { Ok("nozzle") }

  @Test def withJson(): Unit = {
    val input = Input.post("/").withJson(21)
    assertEquals("21", input.request.contentString)
    assertEquals(Some("application/json;charset=utf-8"), input.request.contentType)
    assertEquals(Some("iso-8859-1"), Input.post("/").withJson(1, Some(ISO_8859_1)).request.charset)
    assertEquals(Some("utf-8"), Input.post("/").withJson(1, None).request.charset)
  }

  @Test def expectSuccess(): Unit = {
    assertEquals(42, api(Input.post("/twice").withJson(21)).as[Int].expectSuccess())
    assertThrows(classOf[Exception], () => api(Input.post("/twice").withJson(0)).as[Int].expectSuccess())
  }

  @Test def expectFailure(): Unit = {
    api(Input.post("/twice").withJson(0)).expectFailure()
    // The path /name matches and returns Ok, so expectFailure has to throw.
    assertThrows(classOf[Exception], () => api(Input.get("/name")).expectFailure())
  }
}
