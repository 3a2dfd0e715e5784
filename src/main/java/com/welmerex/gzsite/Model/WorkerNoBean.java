/*
 * Holds the parsed on-duty reply: a code and one DataBean with four totals as Strings and three
 * per-team lists. Each list row pairs a team name with one int figure: hours, head count or
 * average hours. Totals and lists come under separate keys, so nothing here checks a total against
 * the sum of its list.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/worker/getWorkerNo: on-duty figures, in total and per team. */
public class WorkerNoBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The totals are Strings while the per-team figures below are ints, so comparing a total
         * with its rows needs the total parsed first.
         */
        private String onDutyNo;
        private String workerNumOnDuty;
        private String onDutyHours;
        private String csWorkerAveHour;
        /**
         * Each list stays null when its key is absent, and the team name is the only thing that
         * links a row in one list to a row in another.
         */
        private List<OnDutyHoursListBean> onDutyHoursList;
        private List<WorkerNumOnDutyListBean> workerNumOnDutyList;
        private List<CsWorkerAveHourListBean> csWorkerAveHourList;

        public String getOnDutyNo() {
            return onDutyNo;
        }

        public String getWorkerNumOnDuty() {
            return workerNumOnDuty;
        }

        public String getOnDutyHours() {
            return onDutyHours;
        }

        public String getCsWorkerAveHour() {
            return csWorkerAveHour;
        }

        public List<OnDutyHoursListBean> getOnDutyHoursList() {
            return onDutyHoursList;
        }

        public List<WorkerNumOnDutyListBean> getWorkerNumOnDutyList() {
            return workerNumOnDutyList;
        }

        public List<CsWorkerAveHourListBean> getCsWorkerAveHourList() {
            return csWorkerAveHourList;
        }

        public static class OnDutyHoursListBean implements Serializable {
            private String teamName;
            /**
             * An int, as are workerNumOnDuty and averageHours; a value with a fraction such as 7.5
             * makes Gson fail the whole reply instead of rounding.
             */
            private int hour;

            public String getTeamName() {
                return teamName;
            }

            public int getHour() {
                return hour;
            }
        }

        public static class WorkerNumOnDutyListBean implements Serializable {
            private String teamName;
            private int workerNumOnDuty;

            public String getTeamName() {
                return teamName;
            }

            public int getWorkerNumOnDuty() {
                return workerNumOnDuty;
            }
        }

        public static class CsWorkerAveHourListBean implements Serializable {
            private String teamName;
            private int averageHours;

            public String getTeamName() {
                return teamName;
            }

            public int getAverageHours() {
                return averageHours;
            }
        }
    }
}
