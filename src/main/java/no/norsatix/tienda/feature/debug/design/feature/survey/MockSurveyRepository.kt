/*
 * Serves a fixed, multi-level post-delivery survey and a fixed receipt, both decoded from JSON
 * literals in the code, through the PostShoppingSurveyRepository interface. getSurveyByUrl decodes
 * a nested question tree and returns its root question, while sendReceipt decodes a receipt and
 * returns it only when the caller marks the submission complete. Both methods use the shared
 * Serialization.instance() decoder and make no network request. The class keeps no state between
 * calls, so the methods can be called in any order and any number of times. Each call parses its
 * JSON again, so every call builds new DTO objects.
 */
package no.norsatix.tienda.feature.debug.design.feature.survey

import no.norsatix.tienda.api.model.survey.AnswerText
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptWrapperDto
import no.norsatix.tienda.api.model.survey.SurveyWrapperDto
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.data.repository.survey.PostShoppingSurveyRepository

/**
 * Implements both repository operations with constant payloads. It has no constructor parameters
 * and no fields, so every instance behaves the same and nothing carries over from one call to the
 * next. Because the results come from string literals, changing what callers receive means editing
 * the JSON below. That JSON must keep matching the shapes of SurveyWrapperDto and
 * SurveyReceiptWrapperDto. A mismatch is not caught when the code is built. It surfaces as a
 * decoding exception the first time the method runs.
 */
class MockSurveyRepository : PostShoppingSurveyRepository {

    /**
     * Returns the same root question for every surveyUrl, including an empty or unrelated one,
     * because the body never looks at the argument. The result is the survey object taken out of
     * the decoded SurveyWrapperDto. The function is suspend because the interface requires it. The
     * body makes no suspending call, so it runs to completion without yielding. Two calls return
     * equal content but separately built objects, so callers may change their copy without
     * affecting later calls.
     */
    override suspend fun getSurveyByUrl(surveyUrl: String): SurveyQuestionDto? {
        // The tree has one root question, question_id 18, with five answers, ids 83, 82, 81, 80
        // and 79, all marked exclusive. Answers 83 and 82 each nest question 20, which has eight
        // non-exclusive answers, ids 93 to 100. Answers 81 and 80 each nest question 19, which has
        // nine non-exclusive answers, ids 84 to 92. Answer 79 nests nothing. Only answers without
        // follow-up questions carry receipt text. Answers that lead on carry an empty receipt. For
        // example, picking 82 and then 95 goes from question 18 to question 20 and ends on a leaf
        // that has receipt text.
        val survey = """
            {
              "survey": {
                "question_id": 18,
                "text": "Hej Fornavn! Hur upplevde du leveransen?",
                "tip": "",
                "icon_url": null,
                "answers": [
                  {
                    "id": 83,
                    "text": "Dålig",
                    "exclusive": true,
                    "icon_url": "https://images.store.example/dev/surveys/63f3ffff-df14-4af3-b7db-eae660cb802a.png?s=f2b01572266f8e4406ce227ab65868b1",
                    "questions": [
                      {
                        "question_id": 20,
                        "text": "Det var tråkigt att höra. Vad var du inte nöjd med?",
                        "tip": "Du kan välja flera alternativ",
                        "icon_url": null,
                        "answers": [
                          {
                            "id": 93,
                            "text": "Kvaliten på Frukt & Grönsaker",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 94,
                            "text": "Saknad/fel vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 95,
                            "text": "Skadad/förstörd vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 96,
                            "text": "Kort bäst före-datum",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 97,
                            "text": "Leveransen kom inte i tid",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 98,
                            "text": "Otydlig/felaktig leveransinformation",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 99,
                            "text": "Hur chauffören genomförde leveransen",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 100,
                            "text": "Något annat",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          }
                        ],
                        "survey_type": 6,
                        "free_text_question": "Är det något mer du vill att vi ska veta?"
                      }
                    ],
                    "receipt": ""
                  },
                  {
                    "id": 82,
                    "text": "Inte helt bra",
                    "exclusive": true,
                    "icon_url": "https://images.store.example/dev/surveys/c437db9b-436d-4552-b3e2-8247ec71ec08.png?s=2dc8e8e274e01d527cf1e3d3b2362a6d",
                    "questions": [
                      {
                        "question_id": 20,
                        "text": "Det var tråkigt att höra. Vad var du inte nöjd med?",
                        "tip": "Du kan välja flera alternativ",
                        "icon_url": null,
                        "answers": [
                          {
                            "id": 93,
                            "text": "Kvaliten på Frukt & Grönsaker",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 94,
                            "text": "Saknad/fel vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 95,
                            "text": "Skadad/förstörd vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 96,
                            "text": "Kort bäst före-datum",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 97,
                            "text": "Leveransen kom inte i tid",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 98,
                            "text": "Otydlig/felaktig leveransinformation",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 99,
                            "text": "Hur chauffören genomförde leveransen",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          },
                          {
                            "id": 100,
                            "text": "Något annat",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för din återkoppling. Den hjälper oss att bli bättre."
                          }
                        ],
                        "survey_type": 6,
                        "free_text_question": "Är det något mer du vill att vi ska veta?"
                      }
                    ],
                    "receipt": ""
                  },
                  {
                    "id": 81,
                    "text": "Ok",
                    "exclusive": true,
                    "icon_url": "https://images.store.example/dev/surveys/c2b2a7a3-18fe-48a4-83b5-bb773419836d.png?s=5b27e3a10ebef69bee1ccbf8707a7355",
                    "questions": [
                      {
                        "question_id": 19,
                        "text": "Tack för ditt svar. Finns det något vi kunde ha gjort bättre?",
                        "tip": "Du kan välja flera alternativ",
                        "icon_url": null,
                        "answers": [
                          {
                            "id": 84,
                            "text": "Kvaliten på Frukt & Grönsaker",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 85,
                            "text": "Saknad/fel vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 86,
                            "text": "Skadad/förstörd vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 87,
                            "text": "Kort bäst före-datum",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 88,
                            "text": "Leveransen kom inte i tid",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 89,
                            "text": "Otydlig/felaktig leveransinformation",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 90,
                            "text": "Hur chauffören genomförde leveransen",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 91,
                            "text": "Något annat",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 92,
                            "text": "Inget särskilt, överlag är jag nöjd",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          }
                        ],
                        "survey_type": 6,
                        "free_text_question": "Är det något mer du vill att vi ska veta?"
                      }
                    ],
                    "receipt": ""
                  },
                  {
                    "id": 80,
                    "text": "Bra",
                    "exclusive": true,
                    "icon_url": "https://images.store.example/dev/surveys/855f462b-c8d7-4dc9-ad35-9ad78c9a4ae6.png?s=a8dd978527c712e065448464d62e2e35",
                    "questions": [
                      {
                        "question_id": 19,
                        "text": "Tack för ditt svar. Finns det något vi kunde ha gjort bättre?",
                        "tip": "Du kan välja flera alternativ",
                        "icon_url": null,
                        "answers": [
                          {
                            "id": 84,
                            "text": "Kvaliten på Frukt & Grönsaker",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 85,
                            "text": "Saknad/fel vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 86,
                            "text": "Skadad/förstörd vara",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 87,
                            "text": "Kort bäst före-datum",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 88,
                            "text": "Leveransen kom inte i tid",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 89,
                            "text": "Otydlig/felaktig leveransinformation",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 90,
                            "text": "Hur chauffören genomförde leveransen",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 91,
                            "text": "Något annat",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          },
                          {
                            "id": 92,
                            "text": "Inget särskilt, överlag är jag nöjd",
                            "exclusive": false,
                            "icon_url": null,
                            "questions": [],
                            "receipt": "Tack för att du hjälper oss att bli bättre. Vi hoppas att vi ses snart igen!"
                          }
                        ],
                        "survey_type": 6,
                        "free_text_question": "Är det något mer du vill att vi ska veta?"
                      }
                    ],
                    "receipt": ""
                  },
                  {
                    "id": 79,
                    "text": "Mycket bra",
                    "exclusive": true,
                    "icon_url": "https://images.store.example/dev/surveys/22b691f3-7656-4577-a698-03bb86a95dc9.png?s=72abf45845abdb79917e3bd759f6fb7a",
                    "questions": [],
                    "receipt": "Tack för ditt svar. Vi ses snart igen!"
                  }
                ],
                "survey_type": 6,
                "free_text_question": null,
                "id": 279161
              }
            }
        """.trimIndent()

        // decodeFromString with the explicit SurveyWrapperDto serializer parses the whole literal,
        // and .survey then takes the root question out of the wrapper. In the literal, question 20
        // with answers 93 to 100, and question 19 with answers 84 to 92, each appear under two
        // parents, so question and answer ids are not unique across the tree. Only the root has an
        // id field (279161) and a null free_text_question. Every nested question has free-text
        // prompt text, and survey_type is 6 at every level. A malformed literal, or a JSON value
        // whose type does not fit the DTO, makes decoding throw instead of returning null.
        return Serialization.instance().decodeFromString(SurveyWrapperDto.serializer(), survey).survey
    }

    /**
     * The result depends only on complete. The values of surveyId, surveyType, selectedIds and
     * selectedAnswerTexts do not change the output. Every completed submission therefore gets the
     * same receipt, whatever answers were chosen, whether the lists are empty, and whether
     * surveyType is null. For example, complete = true with selectedIds [82, 95] returns the
     * decoded receipt, and complete = true with no selections returns the same receipt. complete =
     * false returns null even when answers were selected.
     */
    override suspend fun sendReceipt(
        surveyId: Int,
        surveyType: Int?,
        selectedIds: List<Int>,
        selectedAnswerTexts: List<AnswerText>,
        complete: Boolean,
    ): SurveyReceiptDto? {
        // The receipt holds display text, an icon URL, a should_trigger_review_request flag and a
        // button. The button's target has a title, the method "push" and a uri, and the button
        // title is repeated in the target title. The flag is written as the quoted string "False"
        // rather than as a JSON boolean. Whether it decodes therefore depends on the type of the
        // matching DTO field and on the settings behind Serialization.instance(). trimIndent only
        // strips the shared leading indentation. JSON ignores whitespace between tokens, so the
        // layout here does not affect the decoded values.
        val receipt: String = """
            {"receipt": {"text": "Tack för ditt svar. Vi ses snart igen!",
              "icon_url": "https://images.store.example/dev/surveys/73e550d0-30d1-4ed7-9520-64bca2cd8c07.png?s=1dfe743c7cb53be1618e4fe0345a4efb",
              "should_trigger_review_request": "False",
              "button": {"title": "Bjud in en vän och få 100kr",
               "target": {"title": "Bjud in en vän och få 100kr",
                "method": "push",
                "uri": "http://api.store.example/api/v1/referrals/details?from_screen=survey_receipt"}}}}
        """.trimIndent()

        // Decoding runs before the complete check, so the literal is parsed on every call,
        // including calls that then return null. If the JSON or the DTO shape is ever changed so
        // that decoding fails, the exception is thrown for incomplete submissions as well, not
        // only for completed ones. Moving the check above this line would skip the parse for
        // incomplete calls. It would also hide such a failure until a completed submission
        // arrives. .receipt takes the inner object out of SurveyReceiptWrapperDto.
        val receiptDto = Serialization.instance().decodeFromString(SurveyReceiptWrapperDto.serializer(), receipt).receipt

        // Only a completed survey yields a receipt
        if (!complete) return null

        // Reached only when complete is true. The value is the receipt decoded above, the same in
        // content for every completed call. It does not depend on which answers were selected. The
        // declared return type is nullable, and the incomplete path above returns null, so callers
        // of sendReceipt must handle a null result as well as this decoded receipt.
        return receiptDto
    }
}
