/*
 * Checks that values are read back by type, and that generic types erased to one runtime class
 * share a single entry.
 */
package io.torbelix.nozzle.config

import org.junit.Assert._
import org.junit.Test

class ConfigProviderTest {
  @Test def readsEachItemBackByType(): Unit = {
    val config = EmptyConfigProvider.add(8080).add("db").add(true)
    assertEquals((8080, "db", true), (config.get[Int], config.get[String], config.get[Boolean]))
  }

  @Test def erasedTypesShareOneKey(): Unit = {
    val config = EmptyConfigProvider.add(List(1)).add(List("a"))
    // List[Int] and List[String] both map to the runtime class of List, so the later add overwrote
    // the first and both reads return List("a").
    assertEquals((List("a"), List("a")), (config.get[List[Int]], config.get[List[String]]))
  }
}
