/*
 * Converts a challenge quiz response into a QuestionOfChallenge as an RxJava Function, so it can
 * run as a map step. apply walks the response's questions in order and builds one QuestionItem per
 * question, with that question's options renumbered from 0. The user's earlier answers are filled
 * in only when the response carries a quiz result.
 */
package app.answer;

import com.zalvolia.retrofit_data.entity.resposne.ChallengeQuizResp;
import com.zalvolia.retrofit_data.entity.resposne.Option;
import com.zalvolia.retrofit_data.entity.resposne.Question;
import com.zalvolia.retrofit_data.entity.resposne.QuestionAnalysi;

import quiz.QuestionOption;
import quiz.QuestionItem;
import quiz.QuestionOfChallenge;
import app.ui2.LogInfoAction;

import java.util.ArrayList;
import java.util.List;

public final class AnswerChallengeMapper implements io.reactivex.functions.Function<ChallengeQuizResp, QuestionOfChallenge> {
    /**
     * Passed unchanged into every QuestionOfChallenge this mapper returns.
     */
    public final int challengeType;

    public AnswerChallengeMapper(int challengeType) {
        this.challengeType = challengeType;
    }

    @Override
    public final QuestionOfChallenge apply(ChallengeQuizResp resp) {

        String msg = "resp " + resp;
        LogInfoAction action = new LogInfoAction("AnswerChallengeModel", msg);
        // Always false, so the log action never runs
        if (!kotlin.jvm.internal.Intrinsics.areEqual("PRO", "PRO")) {
            action.invoke();
        }

        // A non-null quiz result drives bannerJumpType, each question's analysis, answeredIndex
        // and answer, and the flag passed to QuestionOfChallenge. Without a result, bannerJumpType
        // is -1.
        boolean hasQuizResult = resp.getData().getQuizResult() != null;
        int bannerJumpType = hasQuizResult ? resp.getData().getQuizResult().getBannerJumpType() : -1;

        Iterable<Question> questions = resp.getData().getQuestions();
        List<QuestionItem> questionItems = new ArrayList<>();
        int index = 0;
        for (Question question : questions) {
            // The analysis is matched to its question by position, so the quiz result's analysis
            // list must follow the same order as the questions.
            QuestionAnalysi analysis = hasQuizResult
                    ? (QuestionAnalysi) resp.getData().getQuizResult().getQuestionAnalysis().get(index)
                    : null;
            List<Option> options = question.getOptions();
            // The first option whose isCorrect is 1 wins. If no option matches, correctOption
            // stays null and indexOf gives -1 on a list without null entries, so correctIndex is
            // -1.
            Option correctOption = null;
            for (Option option : question.getOptions()) {
                if (option.isCorrect() == 1) {
                    correctOption = option;
                    break;
                }
            }
            int correctIndex = options.indexOf(correctOption);
            int id = question.getId();
            String text = question.getQuestion();
            List<Option> allOptions = question.getOptions();
            List<QuestionOption> optionItems = new ArrayList<>();
            // optionIndex restarts at 0 for each question, so a question's three options become
            // QuestionOption indices 0, 1 and 2.
            int optionIndex = 0;
            for (Option option : allOptions) {
                optionItems.add(new QuestionOption(optionIndex, option.getOptionId(), option.getOption(), option.isCorrect() == 1));
                optionIndex++;
            }
            // Only a correctly answered question gets an index. For example, correctIndex 2 with
            // analysis.isCorrect() 0 gives -1. Without a quiz result, answeredIndex is -1 and
            // answer is "".
            int answeredIndex = hasQuizResult && analysis.isCorrect() == 1 ? correctIndex : -1;
            String answer = hasQuizResult ? analysis.getAnswer() : "";
            questionItems.add(new QuestionItem(id, index, text, "", correctIndex, optionItems, answeredIndex, answer));
            index++;
        }

        return new QuestionOfChallenge(resp.getData().getReward(), challengeType, resp.getData().getTitle(), resp.getData().getDesc(), resp.getData().getContent(), resp.getData().getBannerUrl(), questionItems, resp.getData().getQuestionNumber(), hasQuizResult, resp.getData().isEnds(), false, bannerJumpType);
    }

}
