/*
 * Test helpers, enabled by mixing in the trait or importing the object: one attaches a
 * JSON-encoded body to a Finch Input, the other awaits an endpoint result's Output and checks its
 * status, treating 200–299 as success and throwing when the expectation fails.
 */
package io.torbelix.nozzle.testing

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import com.twitter.finagle.http.Status
import io.finch._
import shapeless._
import shapeless.ops.coproduct._

trait Implicits {
  implicit class NozzleInputPimp(input: Input) {
    def withJson[A](
      value: A,
      charset: Option[Charset] = Some(StandardCharsets.UTF_8)
    )(implicit encode: Encode[A]): Input = charset match {
      case Some(cs) => input.withBody[Application.Json](encode(value, cs), Some(cs))
      // With no charset given, the body is encoded and labelled as UTF-8.
      case None => input.withBody[Application.Json](encode(value, StandardCharsets.UTF_8), Some(StandardCharsets.UTF_8))
    }
  }

  implicit class ResultPimp[OT <: Coproduct](result: Endpoint.Result[OT]) {
    /**
     * Awaited once when the wrapper is built, so construction blocks, and get fails if no output
     * arrives.
     */
    val out: Output[OT] = result.awaitOutputUnsafe().get

    def expectFailure(): Unit = {
      out.status match {
        case Status(code) if code >= 200 && code < 300 => throw new Exception("Successful")
        case _ => ()
      }
    }

    def as[T] = new {
      def expectSuccess[PT, Prefix <: Coproduct, Suffix <: Coproduct]()(
        implicit
        partition: Partition.Aux[OT, T, Prefix, Suffix],
        unifier: Unifier.Aux[Prefix, PT]
      ): PT = out.status match {
        case Status(code) if code >= 200 && code < 300 =>
          // Keeps only the T alternatives, unified into PT; get throws when the value is not a T.
          out.value.filter[T].get.unify
        case _ =>
          println(s"Result: $out")
          throw new Exception("Unsuccessful")
      }
    }
  }
}

object Implicits extends Implicits
